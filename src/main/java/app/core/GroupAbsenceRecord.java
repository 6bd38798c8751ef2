/*
 * Plain holder pairing a group id and round number with that round's absence transaction records,
 * set only through the constructor.
 */
package app.core;

import java.util.List;

public final class GroupAbsenceRecord {
  private String groupId;
  
  private Integer roundNum;
  
  private List<TransactionRecord> absences;
  
  public GroupAbsenceRecord(String groupId, Integer roundNum, List<TransactionRecord> absences) {
    this.groupId = groupId;
    this.roundNum = roundNum;
    this.absences = absences;
  }
}
