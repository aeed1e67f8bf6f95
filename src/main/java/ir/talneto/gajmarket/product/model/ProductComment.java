/*
 * Carries one customer review with its reply text, rating and creation date, and can be written to
 * and rebuilt from an Android Parcel. The only constructor reads from a Parcel in the same order
 * writeToParcel writes: five strings, the int rate, then the date. Adding, removing or moving a
 * field means changing both methods together.
 */
package ir.talneto.gajmarket.product.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductComment implements Parcelable {
    /**
     * Android uses this to rebuild comments from a parcel. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<ProductComment> CREATOR = new Creator<ProductComment>() {
        @Override
        public ProductComment createFromParcel(Parcel parcel) {
            return new ProductComment(parcel);
        }

        @Override
        public ProductComment[] newArray(int i) {
            return new ProductComment[i];
        }
    };
    private String customerId;

    private String name;

    private String title;

    private String reviewText;

    private String answerText;

    private int rate;

    private String createdDate;

    public ProductComment(Parcel in) {
        customerId = in.readString();
        name = in.readString();
        title = in.readString();
        reviewText = in.readString();
        answerText = in.readString();
        rate = in.readInt();
        createdDate = in.readString();
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public int getRate() {
        return rate;
    }

    public String getReviewText() {
        return reviewText;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(customerId);
        parcel.writeString(name);
        parcel.writeString(title);
        parcel.writeString(reviewText);
        parcel.writeString(answerText);
        parcel.writeInt(rate);
        parcel.writeString(createdDate);
    }
}
