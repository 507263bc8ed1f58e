// Stand-in for the SendGrid-like e-mail service the app sends through (an outside service that can't be
// had): it sends nothing and records each message it would send, answering 200 (accepted).
package email;

import java.util.ArrayList;
import java.util.List;

public class EmailClient {
    /** Every message handed to send, oldest first. */
    public static final List<EmailMessage> sent = new ArrayList<>();

    public final String apiKey;

    public EmailClient(String apiKey) {
        this.apiKey = apiKey;
    }

    public Response send(EmailMessage message) {
        synchronized (sent) {
            sent.add(message);
        }
        return new Response(200);
    }

    public static final class Response {
        public final int statusCode;

        public Response(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
