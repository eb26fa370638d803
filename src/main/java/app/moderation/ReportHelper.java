/*
 * Files user reports and manages them for moderators. Each report lives under a key made of the
 * report type name, the separator "_%&%_" and the target's id. submitReport makes three reads in a
 * row: whether the reporter is banned, whether this user has already reported the key, and whether
 * the report already exists. Only then does it create the report or add to its count, and record
 * the reporter. archiveReport and deleteReport also log a moderation action, and
 * extractReportTarget recovers the target id from a key.
 */
package app.moderation;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import app.db.DbPaths2;
import app.db.DbPaths3;
import app.models.PhotoModel;
import app.models.Report;
import app.models.StoryModel;
import app.models.UserModel;

public class ReportHelper {
    public static void submitReport(int action, Object post) {
        // Every key starts with the type name and the separator, so extractReportTarget can split
        // off the id later.
        String key = com.bumptech.glide.EnumCodes.reportTypeName(action) + "_%&%_";

        // Ordinals 0 to 3 accept the matching model or a raw id string. Ordinal 4 accepts only a
        // string. Any other ordinal or object type returns at once, with no read or write.
        switch (com.bumptech.glide.EnumCodes.ordinalOf(action)) {
            case 0:
                if(post instanceof PhotoModel) {
                    PhotoModel post2 = (PhotoModel) post;
                    // For example, a PhotoModel with id "p1" gives the key "<type name>_%&%_p1".
                    key += post2.getPhotoID();
                }
                else if(post instanceof String) key += post.toString(); // the ID was passed directly
                else return;
                break;
            case 1:
                if(post instanceof UserModel) {
                    UserModel post2 = (UserModel) post;
                    key += post2.getUserID();
                }
                else if(post instanceof String) key += post.toString();
                else return;
                break;
            case 2:
                if(post instanceof StoryModel) {
                    StoryModel post2 = (StoryModel) post;
                    key += post2.getStoryid();
                }
                else if(post instanceof String) key += post.toString();
                else return;
                break;
            case 3:
                if(post instanceof ChatNachrichtBasisklasse) {
                    ChatNachrichtBasisklasse post2 = (ChatNachrichtBasisklasse) post;
                    key += post2.getMessageID();
                }
                else if(post instanceof String) key += post.toString();
                else return;
                break;
            case 4: // comment: only its id is passed
                if(post instanceof String) key += post.toString();
                else return;
                break;
            default:
                return;
        }

        // key is reassigned in the switch, so it can't be used directly in the anonymous
        // listeners; this final copy can.
        final String reportID2 = key;
        final String currentUserID = Home.getCurrentUserId();

        // check if the current user is banned
        DbPaths3.childPath("ReportsAdditional", "Banned", currentUserID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A reporter with an entry under Banned stops here silently: nothing is written
                // and nothing is logged.
                if(!dataSnapshot.exists()) {
                    // check if the user has already reported this post
                    DbPaths2.childPath("ReportsAdditional", "IssueReportedBy").child(reportID2).child(currentUserID).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // If this user already reported the key, the chain stops and only a
                            // log line is written.
                            if(!dataSnapshot.exists()) {
                                // check if this post is already in the report list
                                Home.getRootReference().child("Reports").child(reportID2).child("archived").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        // The archived child serves as the existence test, so a
                                        // report with no archived child is treated as new and
                                        // replaced with setValue.
                                        if (dataSnapshot.exists()) { // already in list -> increase counter
                                            // The server applies the increment, so counts from
                                            // separate reporters add up instead of overwriting
                                            // each other.
                                            Home.getRootReference().child("Reports").child(reportID2).child("count").setValue(ServerValue.increment(1));
                                            // Setting archived back to false puts a report
                                            // archived by archiveReport into the open list again.
                                            Home.getRootReference().child("Reports").child(reportID2).child("archived").setValue(false); // reopen the report
                                        } else { // not in list -> add to list and increase counter
                                            // The count argument is a ServerValue.increment(1),
                                            // which the server turns into a number when the report
                                            // is written.
                                            Report newReport = new Report(com.bumptech.glide.EnumCodes.reportTypeName(action), ServerValue.increment(1), false);
                                            Home.getRootReference().child("Reports").child(reportID2).setValue(newReport);
                                        }

                                        // add that this user has reported this post
                                        DbPaths2.childPath("ReportsAdditional", "IssueReportedBy").child(reportID2).child(currentUserID).setValue(true);

                                        // Logged once the writes are issued; their completion is
                                        // not awaited.
                                        Log.v("DraugasD", "Reporting successful. ReportID= " + reportID2);
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                        Log.v("DraugasD", "Reporting failed (4): " + databaseError.getMessage());
                                    }
                                });
                            } else Log.v("DraugasD", "Reporting failed (3). You have already reported this");
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            Log.v("DraugasD", "Reporting failed (2): " + databaseError.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Failures at each of the four stages are only logged with their stage number;
                // nothing is reported back to the caller.
                Log.v("DraugasD", "Reporting failed (1): " + databaseError.getMessage());
            }
        });
    }

    /**
     * Archiving keeps the report and its reporter list, so those users still can't report it
     * again. A new reporter reopens it and its count goes up.
     */
    public static void archiveReport(String reportID) {
        DbPaths3.childPath("Reports", reportID, "archived").setValue(true);
        ModActions.logModAction(6, reportID);
    }

    /**
     * Marks a report resolved once the reported content has been dealt with: the report is
     * deleted, as resolving does on the other report screens.
     */
    public static void markResolved(String reportID) {
        deleteReport(reportID);
    }

    /**
     * Removing the reporter list as well lets the same users report this target again, which
     * starts a fresh report with a new count.
     */
    public static void deleteReport(String reportID) {
        Home.getRootReference().child("Reports").child(reportID).removeValue();
        Home.getRootReference().child("ReportsAdditional").child("IssueReportedBy").child(reportID).removeValue();
        ModActions.logModAction(5, reportID);
    }

    /**
     * For example "X_%&%_abc" gives "abc", and a key without the separator gives null. If the id
     * itself contains the separator, only the part before it is returned.
     */
    public static String extractReportTarget(String reportID) {
        String[] split = reportID.split("_%&%_");
        if(split.length < 2) return null;
        return split[1];
    }
}
