// Stand-in for the SendGrid-like e-mail service (see EmailClient): one message.
package email;

import java.util.ArrayList;
import java.util.List;

public class EmailMessage {
    public final List<String> recipients = new ArrayList<>();
    public String from;
    public String subject;
    public String content;
}
