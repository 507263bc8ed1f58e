package ai.myfamily.android.core.network.ws.model;

import java.util.Map;

import k4.j0_2;

import lombok.Data;

import z9.b_2;

@Data
public class WsSubscribeMessage {

  @b_2("personalSeq")
  @j0_2("personalSeq")
  private Long personalSeq;

  @b_2("groupToSeq")
  @j0_2("groupToSeq")
  private Map<String, Long> groupToSeq;

  /**
   * Written by hand so the setter carries the same key annotation; Lombok then generates no setter
   * of its own.
   */
  @j0_2("personalSeq")
  public void setPersonalSeq(Long personalSeq) {
    this.personalSeq = personalSeq;
  }

  @j0_2("groupToSeq")
  public void setGroupToSeq(Map<String, Long> groupToSeq) {
    this.groupToSeq = groupToSeq;
  }
}
