/*
 * Parcelable holder for a badge's display state: colors, gravity, offsets, text, content
 * descriptions, text appearance, visibility, locale and timeout. writeToParcel flattens every
 * field in one fixed order, and the matching reader behind CREATOR must consume them in that same
 * order. Many fields are boxed so that an unset value (null) survives the round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeStateData implements Parcelable {
    public static final Parcelable.Creator<BadgeStateData> CREATOR = new ParcelCreator(5);
    public int resourceId;
    public Integer margin;
    public Integer padding;
    public Integer maxCharacterCount;
    public Integer backgroundColor;
    public Integer badgeTextColor;
    public Integer borderColor;
    public Integer badgeGravity;
    public Integer horizontalOffset;
    public Integer verticalOffset;
    public int alpha;
    public String text;

    public int horizontalOffsetWithText, verticalOffsetWithText, horizontalOffsetWithoutText;
    public CharSequence contentDescriptionText;
    public CharSequence contentDescriptionNumber;

    public int contentDescriptionQuantity;

    public Integer textAppearanceRes;
    public Integer fontColor;
    public Integer fontStyle;
    public Integer fontSize;
    public Integer lineHeight;
    public Integer letterSpacing;
    public Integer maxLines;
    public Integer minLines;

    public Boolean isVisible;
    public Locale locale;
    public int numberRes;
    public Boolean hasTimeout;
    public Integer timeout;

    /**
     * Default state: fully opaque alpha (255), the three with/without-text offsets at -2, and
     * visible; every boxed field other than isVisible starts null.
     */
    public BadgeStateData() {
        this.alpha = 255;
        this.horizontalOffsetWithText = -2;
        this.verticalOffsetWithText = -2;
        this.horizontalOffsetWithoutText = -2;
        this.isVisible = Boolean.TRUE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeInt(this.resourceId);
        // Boxed values go through writeSerializable rather than writeInt so that a null is written
        // and read back as null instead of failing on unboxing.
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.badgeTextColor);
        parcel.writeSerializable(this.borderColor);
        parcel.writeSerializable(this.badgeGravity);
        parcel.writeSerializable(this.horizontalOffset);
        parcel.writeSerializable(this.verticalOffset);
        parcel.writeSerializable(this.maxCharacterCount);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.text);
        parcel.writeInt(this.horizontalOffsetWithText);
        parcel.writeInt(this.verticalOffsetWithText);
        parcel.writeInt(this.horizontalOffsetWithoutText);
        // CharSequences are flattened to plain Strings, so any styling spans are dropped, while a
        // null is still written as a null string.
        CharSequence charSequence = this.contentDescriptionText;
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        charSequence = this.contentDescriptionNumber;
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        parcel.writeInt(this.contentDescriptionQuantity);
        parcel.writeSerializable(this.textAppearanceRes);
        parcel.writeSerializable(this.fontColor);
        parcel.writeSerializable(this.fontStyle);
        parcel.writeSerializable(this.fontSize);
        parcel.writeSerializable(this.lineHeight);
        parcel.writeSerializable(this.letterSpacing);
        parcel.writeSerializable(this.maxLines);
        parcel.writeSerializable(this.margin);
        parcel.writeSerializable(this.minLines);
        parcel.writeSerializable(this.padding);
        parcel.writeSerializable(this.isVisible);
        // Locale is Serializable, so it can share the same write path as the boxed numbers.
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.hasTimeout);
        parcel.writeSerializable(this.timeout);
    }

    // Leaves every field at its Java default, without the defaults set above
    public BadgeStateData(int unused) {}
}
