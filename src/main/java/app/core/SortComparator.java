/*
 * Provides many orderings behind one Comparator, chosen by the kind given to the constructor. The
 * orderings cover byte arrays, files, main tabs, profile setting items, host schedule entries,
 * member cards, and several chat and contact UI item types whose own static methods do the
 * comparing. The adapter-and-column constructor sets kind to -1 and a statsAdapter, which compare
 * checks before kind. Each branch casts both arguments to its own type, so a mismatched type
 * throws ClassCastException.
 */
package app.core;

import com.aliyun.emas.apm.crash.internal.persistence.a;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.ProfileLayout;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreItem;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.indexbar.helper.IndexBarDataHelperImpl;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIFilteredConversationFragment;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIFoldedConversationFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Comparator;

public final class SortComparator implements Comparator {
   public final int kind;

   /** Set by the (adapter, column) constructor only: the mic-stats list this orders by one column. */
   public MicStatsAdapter statsAdapter;
   public int column;

   /**
    * Kinds 0 to 15 select specific branches, and any other value falls to the default.
    */
   public SortComparator(int kind) {
      this.kind = kind;
   }

   public SortComparator(MicStatsAdapter statsAdapter, int column) {
      this.kind = -1;
      this.statsAdapter = statsAdapter;
      this.column = column;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      if (this.statsAdapter != null) {
         return compareStats((MicStatsItem) o1, (MicStatsItem) o2);
      }
      int kind = this.kind;
      int result = 0;
      int index = 0;
      switch (kind) {
         case 0: {
            byte[] first = (byte[])o1;
            byte[] second = (byte[])o2;
            // Shorter arrays sort first regardless of content, and equal lengths compare byte by
            // byte as signed values, returning the first difference: {1,2} vs {1,5} gives -3, {1}
            // vs {0,0} gives -1, and a byte of -128 sorts before 0.
            if(first.length != second.length) {
               result = first.length - second.length;
               break;
            }

            while(index < first.length) {
               byte left = first[index];
               byte right = second[index];
               if(left != right) {
                  result = left - right;
                  break;
               }

               ++index;
            }

            return result;
         }
         case 1:
            return a.f((File)o1, (File)o2);
         case 2:
            return a.c((File)o1, (File)o2);
         case 3: {
            MainTab first = (MainTab)o1;
            MainTab second = (MainTab)o2;
            WeakReference activity = MainActivity.currentActivity;
            // This orders by descending priority.
            return second.priority - first.priority;
         }
         case 4: {
            // This is the same descending-priority order as kind 3: priorities 5 and 2 give 2 - 5
            // = -3, so 5 comes first.
            int firstIndex = ((MainTab)o1).priority;
            int secondIndex = ((MainTab)o2).priority;
            WeakReference activity = MainActivity.currentActivity;
            return secondIndex - firstIndex;
         }
         case 5: {
            int firstValue = ((ProfileSettingItem)o1).weight;
            int secondValue = ((ProfileSettingItem)o2).weight;
            int flag = ProfileLayout.initialFlag;
            // This orders by descending weight.
            return secondValue - firstValue;
         }
         case 6: {
            HostEntry first = (HostEntry)o1;
            HostEntry second = (HostEntry)o2;
            int defaultValue = HostScheduleSettingsActivity.DEFAULT_VALUE;
            // Add cards come first, and a first-argument add card returns -1 whatever the second
            // is. Other entries compare by the number before the first colon of timeRange, so
            // "09:00-12:00" (9) precedes "14:00-18:00" (14), and a non-numeric hour throws
            // NumberFormatException.
            if(!first.isAddCard) {
               if(second.isAddCard) {
                  return 1;
               } else {
                  return Integer.compare(Integer.parseInt(first.timeRange.split(":")[0]), Integer.parseInt(second.timeRange.split(":")[0]));
               }
            }
            return -1;
         }
         case 7:
            // The arguments are swapped, so the most recently modified file comes first.
            return Long.compare(((File)o2).lastModified(), ((File)o1).lastModified());
         case 8: {
            MemberCard first = (MemberCard)o1;
            MemberCard second = (MemberCard)o2;
            // The cutoff is rebuilt on each compare as 1 January 2500 at midnight in the default
            // time zone, with field 14 (milliseconds) set to zero.
            Calendar calendar = Calendar.getInstance();
            calendar.set(2500, 0, 1, 0, 0, 0);
            calendar.set(14, 0);
            long farFuture = calendar.getTimeInMillis();
            // cards without an expiry before the year 2500 sort after the others
            Long expireTime = first.expireTime;
            int firstUnlimited;
            if(expireTime != null && expireTime < farFuture) {
               firstUnlimited = 0;
            } else {
               firstUnlimited = 1;
            }

            expireTime = second.expireTime;
            int secondUnlimited;
            if(expireTime != null && expireTime < farFuture) {
               secondUnlimited = 0;
            } else {
               secondUnlimited = 1;
            }

            // Two unlimited cards compare equal, and two limited ones compare by ascending
            // expireTime, so 1000 comes before 2000.
            if(firstUnlimited != 0 && secondUnlimited == 0) {
               return 1;
            } else if(firstUnlimited == 0 && secondUnlimited != 0) {
               return -1;
            } else if(firstUnlimited != 0 && secondUnlimited != 0) {
               return 0;
            } else {
               return Long.compare(first.expireTime, second.expireTime);
            }
         }
         case 9:
            return TUIC2CChatFragment.R((TUIExtensionInfo)o1, (TUIExtensionInfo)o2);
         case 10:
            return TUIGroupChatFragment.T((TUIExtensionInfo)o1, (TUIExtensionInfo)o2);
         case 11:
            return InputView.o((InputMoreItem)o1, (InputMoreItem)o2);
         case 12:
            return IndexBarDataHelperImpl.b((BaseIndexPinyinBean)o1, (BaseIndexPinyinBean)o2);
         case 13:
            return TUIConversationFragment.L((PopMenuAction)o1, (PopMenuAction)o2);
         case 14:
            return TUIConversationFragmentContainer.M((ConversationGroupBean)o1, (ConversationGroupBean)o2);
         case 15:
            return TUIFilteredConversationFragment.P((PopMenuAction)o1, (PopMenuAction)o2);
         // The default also catches kind -1 when the adapter constructor was given a null adapter,
         // because compare tests only statsAdapter.
         default:
            return TUIFoldedConversationFragment.L((PopMenuAction)o1, (PopMenuAction)o2);
      }

      return result;
   }

   /**
    * Column 0 is the total, 1 the mic claims and 2 the host count; ascending while the adapter's
    * selectable flag is set (the up icon), else descending.
    */
   private int compareStats(MicStatsItem first, MicStatsItem second) {
      int order;
      if (this.column == 0) {
         // Integer.compare avoids overflow, and any column other than 0 or 1 uses hostCount. For
         // column 1, claim counts 3 and 7 give -1, which becomes 1 when selectable is false, so 7
         // comes first.
         order = Integer.compare(first.totalCount, second.totalCount);
      } else if (this.column == 1) {
         order = Integer.compare(first.micClaimCount, second.micClaimCount);
      } else {
         order = Integer.compare(first.hostCount, second.hostCount);
      }
      return this.statsAdapter.selectable ? order : -order;
   }
}
