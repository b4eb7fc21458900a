/*
 * Holds one lesson's attributes, filled from XML through the TikXml annotations, and carries them
 * between screens as a Parcelable. writeToParcel writes id, name, steps, rate and order, and the
 * parcel constructor must read them back in exactly that order.
 */
package sheva.howtodrawshevchenko.mv.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.tickaroo.tikxml.annotation.Attribute;
import com.tickaroo.tikxml.annotation.Xml;

/**
 * One lesson of listdata.xml; travels to LessonActivity inside the Intent.
 */
@Xml(name = "lesson")
public class Lesson implements Parcelable {

    @Attribute
    int id;
    @Attribute
    String name;
    @Attribute
    int steps;
    @Attribute
    int rate;
    @Attribute
    int order;

    public Lesson() {
    }

    /**
     * Reading out of order shifts values: swapping steps and rate would give a 4-step lesson with
     * complexity 3 three steps and complexity 4.
     */
    protected Lesson(Parcel in) {
        id = in.readInt();
        name = in.readString();
        steps = in.readInt();
        rate = in.readInt();
        order = in.readInt();
    }

    /**
     * The platform uses this to rebuild a Lesson from an Intent extra; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel in) {
            return new Lesson(in);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSteps() {
        return steps;
    }

    public int getRate() {
        return rate;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(steps);
        dest.writeInt(rate);
        dest.writeInt(order);
    }
}
