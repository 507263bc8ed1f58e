/*
 * Holds an fcmId and a system string; createMasterDTO fills both through the empty constructor and
 * direct field writes.
 */
package ai.myfamily.android.core.network.dto;

import lombok.Data;

@Data
public class MasterDTO {
    private String fcmId;
    private String system;

    public MasterDTO() {
    }

    public static MasterDTO createMasterDTO(String fcmId, String system) {
        MasterDTO masterDTO = new MasterDTO();
        masterDTO.fcmId = fcmId;
        masterDTO.system = system;
        return masterDTO;
    }

}
