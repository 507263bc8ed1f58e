/*
 * Signed pre-key: a Long key id, a public key and a signature, all as strings.
 */
package ai.myfamily.android.core.network.dto;

import lombok.Data;

@Data
public class SignedPreKeyDto {
    private Long keyId; // Long
    private String publicKey;
    private String signature;
}
