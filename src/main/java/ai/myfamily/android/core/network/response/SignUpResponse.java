/*
 * Sign-up result holding user id, device id and token, all set through the single constructor;
 * Lombok's @Data adds getters, setters, equals, hashCode and toString.
 */
package ai.myfamily.android.core.network.response;

import lombok.Data;

@Data
public class SignUpResponse {

    private Long userId;

    private Long deviceId;

    private String token;

    public SignUpResponse(Long userId, Long deviceId, String token) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.token = token;
    }
}
