/*
 * Subscription message with a personal sequence number and a per-group sequence map keyed by group
 * id; Gson and Jackson annotations give both the same JSON names.
 */
package ai.myfamily.android.core.network.ws.model;

import java.util.Map;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
public class WsSubscribeMessage {

  @SerializedName("personalSeq")
  @JsonProperty("personalSeq")
  private Long personalSeq;

  @SerializedName("groupToSeq")
  @JsonProperty("groupToSeq")
  private Map<String, Long> groupToSeq;

  /**
   * Hand-written setters repeat the JSON name for Jackson, and Lombok does not generate setters
   * that already exist.
   */
  @JsonProperty("personalSeq")
  public void setPersonalSeq(Long personalSeq) {
    this.personalSeq = personalSeq;
  }

  @JsonProperty("groupToSeq")
  public void setGroupToSeq(Map<String, Long> groupToSeq) {
    this.groupToSeq = groupToSeq;
  }
}
