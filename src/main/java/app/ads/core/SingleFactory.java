/*
 * Builds a new object on each g() call from a single provider. Kind 0 builds an ij from AdSettings
 * plus the static Zd.a, and any other kind builds an AdResponseParser from an Il.
 */
package app.ads.core;

import com.google.android.gms.internal.ads.Il;
import com.google.android.gms.internal.ads.Ll;
import com.google.android.gms.internal.ads.RD;
import com.google.android.gms.internal.ads.SD;
import com.google.android.gms.internal.ads.XD;
import com.google.android.gms.internal.ads.Yd;
import com.google.android.gms.internal.ads.Zd;
import com.google.android.gms.internal.ads.ij;

public final class SingleFactory implements SD {
   public final XD provider;
   // selects which object g() builds from the provider's value
   public final int kind;

   public SingleFactory(RD provider, int kind) {
      this.kind = kind;
      this.provider = provider;
   }

   @Override
   public final Object g() {
      Object result;
      switch(this.kind) {
      case 0:
         // The cast ties the provider to the kind: one that yields AdSettings needs kind 0, and
         // one that yields an Il needs any other kind.
         AdSettings settings = (AdSettings)this.provider.g();
         Yd yd = Zd.a;
         Ll.z(yd);
         result = new ij(settings, yd);
         break;
      default:
         Il il = (Il)this.provider.g();
         result = new AdResponseParser(il);
      }

      return result;
   }
}
