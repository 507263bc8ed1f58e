/*
 * Carries a group id and an admin value, both set by the only constructor.
 */
package ai.myfamily.android.core.network.dto;

import lombok.Data;

@Data
public class AdminRequestDto {

    private String groupId;
    private String admin;
    public AdminRequestDto(String groupId, String admin){
        this.groupId = groupId;
        this.admin = admin;
    }
}
