/*
 * Turns the unit string of a DistanceUnits into an ad-format value on each g() call. Depending on
 * kind, the result is a B6 constant, a lower-case copy, or a one-element set.
 */
package app.ads.core;

import com.google.android.gms.internal.ads.B6;
import com.google.android.gms.internal.ads.Ll;
import com.google.android.gms.internal.ads.SD;

import java.util.HashSet;
import java.util.Locale;

public final class AdTypeProvider implements SD {
   // 0 maps the format name to a B6 value, 1 returns it lower-cased, others wrap it in a set
   public final int kind;
   public final DistanceUnits source;

   public AdTypeProvider(DistanceUnits source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object g() {
      Object result;
      switch(this.kind) {
      case 0:
         int format;
         // Matching is exact and case-sensitive, so "banner" becomes -1. A null unit throws
         // NullPointerException from the string switch.
         switch(this.source.unit) {
         case "NATIVE":
            format = 2;
            break;
         case "INTERSTITIAL":
            format = 1;
            break;
         case "REWARDED":
            format = 3;
            break;
         case "BANNER":
            format = 0;
            break;
         default:
            format = -1;
         }

         // For example, "REWARDED" gives 3 and so REWARD_BASED_VIDEO_AD, while any unmatched
         // string gives -1 and AD_INITIATER_UNSPECIFIED.
         if(format != 0) {
            if(format != 1) {
               if(format != 2) {
                  if(format != 3) {
                     result = B6.AD_INITIATER_UNSPECIFIED;
                  } else {
                     result = B6.REWARD_BASED_VIDEO_AD;
                  }
               } else {
                  result = B6.AD_LOADER;
               }
            } else {
               result = B6.INTERSTITIAL;
            }
         } else {
            result = B6.BANNER;
         }
         break;
      case 1:
         // Locale.ROOT keeps casing independent of the device language, so "INTERSTITIAL" always
         // becomes "interstitial".
         String lowerCase = this.source.unit.toLowerCase(Locale.ROOT);
         Ll.z(lowerCase);
         result = lowerCase;
         break;
      default:
         DistanceUnits units = this.source;
         // A new set is built on every call, holding the same lower-cased string that kind 1
         // returns.
         HashSet set = new HashSet();
         set.add(units.unit.toLowerCase(Locale.ROOT));
         result = set;
      }

      return result;
   }
}
