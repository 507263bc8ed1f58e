/*
 * Carries a group id, an admin and the member leaving; the only constructor requires all three.
 */
package ai.myfamily.android.core.network.dto;

import lombok.Data;

@Data
public class ExitRequestDto {
    private String groupId;
    private String admin;
    private String exitMember;
    public ExitRequestDto(String groupId, String admin,String exitMember){
        this.groupId = groupId;
        this.admin = admin;
        this.exitMember = exitMember;
    }
}
