package ai.myfamily.android.core.network.dto;

import lombok.Data;

/**
 * The one-time pre-key of a downloaded key bundle; publicKey is the serialized public key.
 */
@Data
public class UserPreKeyDTO {
    private int id;
    private int keyId;
    private byte[] publicKey;
}
