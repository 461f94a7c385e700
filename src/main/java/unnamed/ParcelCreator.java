/*
 * Serves as one Parcelable.Creator for many types, chosen by the type index given at construction.
 * createFromParcel reads the parcel in the field order each case expects, and newArray allocates
 * an array of the matching class. Any index not listed, including a negative one, falls back to
 * FallbackParcel in both methods. Cases 14 to 16 read a size-prefixed record field by field while
 * bytes remain, then seek to the record's declared end. A record with fewer or more fields than
 * these cases list therefore still leaves the parcel at the start of whatever follows.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;
import java.util.Locale;

import org.chromium.base.IAndroidInfo;
import org.chromium.base.IApkInfo;
import org.chromium.base.IDeviceInfo;

public final class ParcelCreator implements android.os.Parcelable.Creator {
   /**
    * Both methods switch on this value, so each index must map to the same class in
    * createFromParcel and in newArray.
    */
   public final int type;
   
   public ParcelCreator(int type) {
      this.type = type;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch(this.type) {
      case 0: {
         IntHolder intHolder = new IntHolder();
         intHolder.value = parcel.readInt();
         return intHolder;
      }
      case 1: {
         int code = parcel.readInt();
         // The code int is read before the presence int. A presence value of zero means no Intent
         // follows and the holder gets null.
         return new IntentHolder(parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel), code);
      }
      case 2: {
         // The constructor consumes its own fields from the parcel first, and the flag byte is
         // read only after it returns; any nonzero byte counts as true.
         FlagHolder flagHolder = new FlagHolder(parcel);
         if (parcel.readByte() != (byte)0) {
            flagHolder.flag = true;
         } else {
            flagHolder.flag = false;
         }

         return flagHolder;
      }
      case 3:
         return new ParcelItem(parcel);
      case 4:
         return new ParcelEntry(parcel);
      case 5: {
         BadgeStateData badge = new BadgeStateData(0);
         badge.alpha = 255;
         badge.horizontalOffsetWithText = -2;
         badge.verticalOffsetWithText = -2;
         badge.horizontalOffsetWithoutText = -2;
         badge.visible = Boolean.TRUE;
         // The read order from here on must match the writer field for field. Nullable Integer,
         // Boolean and Locale fields go through readSerializable, so a null that was written comes
         // back as null. Primitive fields use readInt or readString instead.
         badge.resourceId = parcel.readInt();
         badge.backgroundColor = (Integer)parcel.readSerializable();
         badge.badgeTextColor = (Integer)parcel.readSerializable();
         badge.borderColor = (Integer)parcel.readSerializable();
         badge.badgeGravity = (Integer)parcel.readSerializable();
         badge.horizontalOffset = (Integer)parcel.readSerializable();
         badge.verticalOffset = (Integer)parcel.readSerializable();
         badge.maxCharacterCount = (Integer)parcel.readSerializable();
         badge.alpha = parcel.readInt();
         badge.text = parcel.readString();
         badge.horizontalOffsetWithText = parcel.readInt();
         badge.verticalOffsetWithText = parcel.readInt();
         badge.horizontalOffsetWithoutText = parcel.readInt();
         badge.contentDescriptionText = parcel.readString();
         badge.contentDescriptionNumber = parcel.readString();
         badge.contentDescriptionQuantityStrings = parcel.readInt();
         badge.textAppearanceResId = (Integer)parcel.readSerializable();
         badge.textAppearanceFontSizeResId = (Integer)parcel.readSerializable();
         badge.textAppearanceFontStyleResId = (Integer)parcel.readSerializable();
         badge.textAppearanceFontWeightResId = (Integer)parcel.readSerializable();
         badge.textAppearanceLineHeightResId = (Integer)parcel.readSerializable();
         badge.textAppearanceLetterSpacingResId = (Integer)parcel.readSerializable();
         badge.maxLines = (Integer)parcel.readSerializable();
         badge.margin = (Integer)parcel.readSerializable();
         badge.minLines = (Integer)parcel.readSerializable();
         badge.padding = (Integer)parcel.readSerializable();
         badge.visible = (Boolean)parcel.readSerializable();
         badge.locale = (Locale)parcel.readSerializable();
         badge.shouldHideBadge = (Boolean)parcel.readSerializable();
         badge.badgeTransitionDuration = (Integer)parcel.readSerializable();
         return badge;
      }
      case 6: {
         // The three Dimension values and the LongHolder are read in parcel order. The
         // constructor, however, takes the LongHolder before the third Dimension and then a
         // trailing int.
         Dimension first = (Dimension)parcel.readParcelable(Dimension.class.getClassLoader());
         Dimension second = (Dimension)parcel.readParcelable(Dimension.class.getClassLoader());
         Dimension third = (Dimension)parcel.readParcelable(Dimension.class.getClassLoader());
         LongHolder longHolder = (LongHolder)parcel.readParcelable(LongHolder.class.getClassLoader());
         return new ParcelTriple(first, second, longHolder, third, parcel.readInt());
      }
      case 7:
         return new DraftEntry(parcel);
      case 8:
         return new LongHolder(parcel.readLong());
      case 9:
         return new IntBox(parcel.readInt());
      case 10:
         return new ParcelRecord(parcel);
      case 11: {
         StringIntHolder stringIntHolder = new StringIntHolder();
         stringIntHolder.text = parcel.readString();
         stringIntHolder.flags = parcel.readInt();
         return stringIntHolder;
      }
      case 12: {
         ListHolder listHolder = new ListHolder();
         listHolder.label = null;
         listHolder.labels = new ArrayList<>();
         listHolder.entries = new ArrayList<>();
         // The field order is fixed: two string lists, a typed ParcelItem array, the count, the
         // label, and then three more lists. The typed reads use the nested types' own CREATOR
         // objects.
         listHolder.names = parcel.createStringArrayList();
         listHolder.tags = parcel.createStringArrayList();
         listHolder.items = parcel.createTypedArray(ParcelItem.CREATOR);
         listHolder.count = parcel.readInt();
         listHolder.label = parcel.readString();
         listHolder.labels = parcel.createStringArrayList();
         listHolder.entries = parcel.createTypedArrayList(ParcelEntry.CREATOR);
         listHolder.extras = parcel.createTypedArrayList(StringIntHolder.CREATOR);
         return listHolder;
      }
      case 13:
         return new ParcelBlob(parcel);
      case 14: {
         IAndroidInfo info = new IAndroidInfo();
         // The start position is taken before the size int, so size counts its own 4 bytes. For
         // example, with a start of 100 and a size of 12, the fields occupy bytes 104 to 111, and
         // the parcel ends up at 112.
         int dataPosition = parcel.dataPosition();
         int size = parcel.readInt();
         Object result;

         // Fields are read while the declared size allows; afterwards the parcel skips to the end of the entry.
         done: {
            try {
               // A size of 0 to 3 cannot even cover the size field. The throw lands in the catch
               // below, which skips size bytes and rethrows.
               if (size < 4) {
                  throw new BadParcelableException("Parcelable too small");
               }

               // Each nested test reads the next field only while the bytes consumed since the
               // start stay below size. A short record therefore leaves its remaining fields at
               // their defaults.
               if (parcel.dataPosition() - dataPosition < size) {
                  // The order is nine strings, an int-coded boolean, two strings, an int, and
                  // three strings. readInt() != 0 turns any nonzero int into true.
                  info.g = parcel.readString();
                  if (parcel.dataPosition() - dataPosition < size) {
                     info.h = parcel.readString();
                     if (parcel.dataPosition() - dataPosition < size) {
                        info.i = parcel.readString();
                        if (parcel.dataPosition() - dataPosition < size) {
                           info.j = parcel.readString();
                           if (parcel.dataPosition() - dataPosition < size) {
                              info.k = parcel.readString();
                              if (parcel.dataPosition() - dataPosition < size) {
                                 info.l = parcel.readString();
                                 if (parcel.dataPosition() - dataPosition < size) {
                                    info.m = parcel.readString();
                                    if (parcel.dataPosition() - dataPosition < size) {
                                       info.n = parcel.readString();
                                       if (parcel.dataPosition() - dataPosition < size) {
                                          info.o = parcel.readString();
                                          if (parcel.dataPosition() - dataPosition < size) {
                                             info.p = parcel.readInt() != 0;
                                             if (parcel.dataPosition() - dataPosition < size) {
                                                info.q = parcel.readString();
                                                if (parcel.dataPosition() - dataPosition < size) {
                                                   info.r = parcel.readString();
                                                   if (parcel.dataPosition() - dataPosition < size) {
                                                      info.s = parcel.readInt();
                                                      if (parcel.dataPosition() - dataPosition < size) {
                                                         info.t = parcel.readString();
                                                         if (parcel.dataPosition() - dataPosition < size) {
                                                            info.u = parcel.readString();
                                                            if (parcel.dataPosition() - dataPosition < size) {
                                                               info.v = parcel.readString();
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            } catch (Throwable e) {
               // On any failure the parcel still skips to the record's end before the exception is
               // rethrown. The exception is swallowed only when that end would pass
               // Integer.MAX_VALUE; in that case the overflow is reported and null is returned
               // instead.
               if (dataPosition <= Integer.MAX_VALUE - size) {
                  parcel.setDataPosition(dataPosition + size);
                  throw e;
               }

               ErrorLog.reportOverflow();
               result = null;
               break done;
            }

            // The test checks that dataPosition + size fits in an int without computing the sum.
            // With a start of 2147483000 and a size of 1000, the test fails, the overflow is
            // reported and null is returned instead of the record.
            if (dataPosition <= Integer.MAX_VALUE - size) {
               parcel.setDataPosition(dataPosition + size);
               result = info;
               break done;
            }

            ErrorLog.reportOverflow();
            result = null;
         }

         return result;
      }
      case 15: {
         IApkInfo info = new IApkInfo();
         // This case uses the same size-bounded reading as case 14. Its layout is four strings, an
         // int-coded boolean, four more strings and a final int.
         int dataPosition = parcel.dataPosition();
         int size = parcel.readInt();
         Object result;

         done: {
            try {
               if (size < 4) {
                  throw new BadParcelableException("Parcelable too small");
               }

               if (parcel.dataPosition() - dataPosition < size) {
                  info.g = parcel.readString();
                  if (parcel.dataPosition() - dataPosition < size) {
                     info.h = parcel.readString();
                     if (parcel.dataPosition() - dataPosition < size) {
                        info.i = parcel.readString();
                        if (parcel.dataPosition() - dataPosition < size) {
                           info.j = parcel.readString();
                           if (parcel.dataPosition() - dataPosition < size) {
                              info.k = parcel.readInt() != 0;
                              if (parcel.dataPosition() - dataPosition < size) {
                                 info.l = parcel.readString();
                                 if (parcel.dataPosition() - dataPosition < size) {
                                    info.m = parcel.readString();
                                    if (parcel.dataPosition() - dataPosition < size) {
                                       info.n = parcel.readString();
                                       if (parcel.dataPosition() - dataPosition < size) {
                                          info.o = parcel.readString();
                                          if (parcel.dataPosition() - dataPosition < size) {
                                             info.p = parcel.readInt();
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            } catch (Throwable e) {
               if (dataPosition <= Integer.MAX_VALUE - size) {
                  parcel.setDataPosition(dataPosition + size);
                  throw e;
               }

               ErrorLog.reportOverflow();
               result = null;
               break done;
            }

            if (dataPosition <= Integer.MAX_VALUE - size) {
               parcel.setDataPosition(dataPosition + size);
               result = info;
               break done;
            }

            ErrorLog.reportOverflow();
            result = null;
         }

         return result;
      }
      case 16: {
         IDeviceInfo info = new IDeviceInfo();
         // This case follows the same size-bounded pattern. Its layout is one string, four
         // int-coded booleans, an int and two more booleans.
         int dataPosition = parcel.dataPosition();
         int size = parcel.readInt();
         Object result;

         done: {
            try {
               if (size < 4) {
                  throw new BadParcelableException("Parcelable too small");
               }

               if (parcel.dataPosition() - dataPosition < size) {
                  info.g = parcel.readString();
                  if (parcel.dataPosition() - dataPosition < size) {
                     info.h = parcel.readInt() != 0;
                     if (parcel.dataPosition() - dataPosition < size) {
                        info.i = parcel.readInt() != 0;
                        if (parcel.dataPosition() - dataPosition < size) {
                           info.j = parcel.readInt() != 0;
                           if (parcel.dataPosition() - dataPosition < size) {
                              info.k = parcel.readInt() != 0;
                              if (parcel.dataPosition() - dataPosition < size) {
                                 info.l = parcel.readInt();
                                 if (parcel.dataPosition() - dataPosition < size) {
                                    info.m = parcel.readInt() != 0;
                                    if (parcel.dataPosition() - dataPosition < size) {
                                       info.n = parcel.readInt() != 0;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            } catch (Throwable e) {
               if (dataPosition <= Integer.MAX_VALUE - size) {
                  parcel.setDataPosition(dataPosition + size);
                  throw e;
               }

               ErrorLog.reportOverflow();
               result = null;
               break done;
            }

            if (dataPosition <= Integer.MAX_VALUE - size) {
               parcel.setDataPosition(dataPosition + size);
               result = info;
               break done;
            }

            ErrorLog.reportOverflow();
            result = null;
         }

         return result;
      }
      case 17: {
         // The sender and the fill-in Intent are read with readParcelable, so either one may come
         // back null. The mask int comes before the values int.
         Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
         IntentSender sender = (IntentSender)parcelable;
         Intent fillInIntent = (Intent)parcel.readParcelable(Intent.class.getClassLoader());
         int flagsMask = parcel.readInt();
         int flagsValues = parcel.readInt();
         return new IntentSenderLike(sender, fillInIntent, flagsMask, flagsValues);
      }
      case 18: {
         FlagInt flagInt = new FlagInt();
         flagInt.chunks = parcel.readInt();
         flagInt.limit = parcel.readInt();
         // Only exactly 1 counts as running; any other int, including 2, reads as false.
         flagInt.running = parcel.readInt() == 1;
         return flagInt;
      }
      case 19:
         return new ParcelWrapper(parcel);
      case 20: {
         ValueHolder valueHolder = new ValueHolder(parcel);
         // readValue may return null, which leaves value null; a stored value that is not an
         // Integer fails the cast.
         valueHolder.value = (Integer)parcel.readValue(ValueHolder.class.getClassLoader());
         return valueHolder;
      }
      case 21:
         // Java evaluates arguments left to right, so the first int in the parcel becomes the
         // first argument of Dimension.of.
         return Dimension.of(parcel.readInt(), parcel.readInt());
      case 22:
         return new ParcelBox(parcel);
      case 23: {
         HandleHolder handleHolder = new HandleHolder();
         handleHolder.id = parcel.readInt();
         handleHolder.handle = (ParcelHandle)parcel.readParcelable(HandleHolder.class.getClassLoader());
         return handleHolder;
      }
      case 24: {
         CountHolder countHolder = new CountHolder(parcel);
         // The constructor reads from the parcel first, and count is the int that follows its
         // fields.
         countHolder.count = parcel.readInt();
         return countHolder;
      }
      case 25:
         // The whole read is delegated to the androidx ParcelImpl constructor.
         return new ParcelImpl(parcel);
      case 26:
         return new FloatHolder(parcel.readFloat());
      case 27:
         return new SizeValue(parcel.readInt());
      case 28:
         return new LongValue(parcel.readLong());
      default:
         // Every unlisted index ends here, building from the same parcel.
         return new FallbackParcel(parcel);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch(this.type) {
      case 0:
         return new IntHolder[size];
      case 1:
         return new IntentHolder[size];
      case 2:
         return new FlagHolder[size];
      case 3:
         return new ParcelItem[size];
      case 4:
         return new ParcelEntry[size];
      case 5:
         return new BadgeStateData[size];
      case 6:
         return new ParcelTriple[size];
      case 7:
         return new DraftEntry[size];
      case 8:
         return new LongHolder[size];
      case 9:
         return new IntBox[size];
      case 10:
         return new ParcelRecord[size];
      case 11:
         return new StringIntHolder[size];
      case 12:
         return new ListHolder[size];
      case 13:
         return new ParcelBlob[size];
      case 14:
         return new IAndroidInfo[size];
      case 15:
         return new IApkInfo[size];
      case 16:
         return new IDeviceInfo[size];
      case 17:
         return new IntentSenderLike[size];
      case 18:
         return new FlagInt[size];
      case 19:
         return new ParcelWrapper[size];
      case 20:
         return new ValueHolder[size];
      case 21:
         return new Dimension[size];
      case 22:
         return new ParcelBox[size];
      case 23:
         return new HandleHolder[size];
      case 24:
         return new CountHolder[size];
      case 25:
         return new ParcelImpl[size];
      case 26:
         return new FloatHolder[size];
      case 27:
         return new SizeValue[size];
      case 28:
         return new LongValue[size];
      default:
         return new FallbackParcel[size];
      }
   }
}
