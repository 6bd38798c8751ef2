package com.meldero.maiyou.workbench.toptask;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the member-cards editor is opened with.
 */
public final class EditMemberCardsModule {

    /**
     * One kind of card a member holds, handed to the editor in its intent: the card's id, its
     * name (category, which groups the editor's list), how many (createTime), the expiry label
     * (title: "永久" or "yyyy-MM-dd") and the expiry time (content). remark is whether the card
     * was added in the editor, which a loaded card never is.
     */
    public static final class CardData implements Parcelable {
        public final Long cardId;
        public final String category;
        public final Integer createTime;
        public final String title;
        public final Long content;
        public final boolean remark;

        public CardData(Long cardId, String category, int count, String title, Long content) {
            this.cardId = cardId;
            this.category = category;
            this.createTime = count;
            this.title = title;
            this.content = content;
            this.remark = false;
        }

        public CardData(Parcel in) {
            this.cardId = (Long) in.readValue(Long.class.getClassLoader());
            this.category = in.readString();
            this.createTime = (Integer) in.readValue(Integer.class.getClassLoader());
            this.title = in.readString();
            this.content = (Long) in.readValue(Long.class.getClassLoader());
            this.remark = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeValue(cardId);
            out.writeString(category);
            out.writeValue(createTime);
            out.writeString(title);
            out.writeValue(content);
            out.writeInt(remark ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CardData> CREATOR = new Creator<CardData>() {
            @Override
            public CardData createFromParcel(Parcel in) {
                return new CardData(in);
            }

            @Override
            public CardData[] newArray(int size) {
                return new CardData[size];
            }
        };
    }
}
