// Stand-in for the PoorEdit rich-text editor (served by no registry): the content of a vote block
// (its title, its answers and whether several may be chosen), passed between screens as a Parcelable.
package sun.bob.pooredit.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ElementBeanContent implements Parcelable {

    private String title;
    private List<String> answer = new ArrayList<>();
    private int isMore;

    public ElementBeanContent() {
    }

    private ElementBeanContent(Parcel in) {
        title = in.readString();
        answer = in.createStringArrayList();
        isMore = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    /** 1: several answers may be chosen. */
    public int getIsMore() {
        return isMore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(answer);
        dest.writeInt(isMore);
    }

    public static final Creator<ElementBeanContent> CREATOR = new Creator<ElementBeanContent>() {
        @Override
        public ElementBeanContent createFromParcel(Parcel in) {
            return new ElementBeanContent(in);
        }

        @Override
        public ElementBeanContent[] newArray(int size) {
            return new ElementBeanContent[size];
        }
    };
}
