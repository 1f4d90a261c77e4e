/*
 * Builds one of five objects on demand from ten stored providers, choosing by a kind fixed at
 * construction. Each constructor sets kind (0 to 4) and assigns its arguments to the ten fields in
 * its own order, so a field such as firstProvider holds a different type for each kind. g()
 * switches on kind and gathers inputs in one of three ways: by calling g() on a provider, by
 * calling a(), or by reading a field of a nested object. It then passes them to a new constructor
 * call. Kinds 1 and 4 delegate to buildWithView and buildWithViewGroup, and every call builds a
 * new object with nothing cached.
 */
package app.ads.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.Ai;
import com.google.android.gms.internal.ads.Ff;
import com.google.android.gms.internal.ads.Fh;
import com.google.android.gms.internal.ads.Fj;
import com.google.android.gms.internal.ads.Fl;
import com.google.android.gms.internal.ads.Hj;
import com.google.android.gms.internal.ads.Il;
import com.google.android.gms.internal.ads.Jf;
import com.google.android.gms.internal.ads.Ki;
import com.google.android.gms.internal.ads.Kn;
import com.google.android.gms.internal.ads.Li;
import com.google.android.gms.internal.ads.Ll;
import com.google.android.gms.internal.ads.No;
import com.google.android.gms.internal.ads.Oo;
import com.google.android.gms.internal.ads.PD;
import com.google.android.gms.internal.ads.Pp;
import com.google.android.gms.internal.ads.Qf;
import com.google.android.gms.internal.ads.Qg;
import com.google.android.gms.internal.ads.Qh;
import com.google.android.gms.internal.ads.RD;
import com.google.android.gms.internal.ads.Rf;
import com.google.android.gms.internal.ads.SD;
import com.google.android.gms.internal.ads.Sh;
import com.google.android.gms.internal.ads.TD;
import com.google.android.gms.internal.ads.Tg;
import com.google.android.gms.internal.ads.Ui;
import com.google.android.gms.internal.ads.Vh;
import com.google.android.gms.internal.ads.Vi;
import com.google.android.gms.internal.ads.W7;
import com.google.android.gms.internal.ads.Wg;
import com.google.android.gms.internal.ads.X4;
import com.google.android.gms.internal.ads.X7;
import com.google.android.gms.internal.ads.XD;
import com.google.android.gms.internal.ads.Yd;
import com.google.android.gms.internal.ads.Yh;
import com.google.android.gms.internal.ads.Yk;
import com.google.android.gms.internal.ads.Zd;
import com.google.android.gms.internal.ads.ab;
import com.google.android.gms.internal.ads.bb;
import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.ck;
import com.google.android.gms.internal.ads.cr;
import com.google.android.gms.internal.ads.db;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.ih;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.kj;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.mj;
import com.google.android.gms.internal.ads.ni;
import com.google.android.gms.internal.ads.pg;
import com.google.android.gms.internal.ads.ps;
import com.google.android.gms.internal.ads.sk;
import com.google.android.gms.internal.ads.so;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.tn;
import com.google.android.gms.internal.ads.tr;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.ui;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.ads.xi;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import component.AdComponent;
import util.ClientInfo;

public final class AdObjectFactory implements SD {
   // selects which object g() builds; the providers hold different inputs per kind
   public final int kind;
   /**
    * This field holds a TD for kind 0, an Fh for kind 1, a tk for kind 2, an RD for kind 3 and an
    * Sh for kind 4. The other provider fields change type with the constructor in the same way,
    * which is why every read in g() casts.
    */
   public final XD firstProvider;
   public final XD secondProvider;
   public final XD thirdProvider;
   public final XD fourthProvider;
   public final XD fifthProvider;
   public final XD sixthProvider;
   public final XD seventhProvider;
   public final XD eighthProvider;
   public final XD ninthProvider;
   public final XD tenthProvider;

   /**
    * This is the kind 0 constructor, feeding AdController. Parameter order does not follow field
    * order: secondProvider is the third argument and thirdProvider the second, so match arguments
    * by name when editing a call site.
    */
   public AdObjectFactory(TD firstProvider, Ff thirdProvider, RD secondProvider, RD seventhProvider, RD eighthProvider, RD tenthProvider, RD fourthProvider, Jf sixthProvider, X7 ninthProvider, RD fifthProvider) {
      this.kind = 0;
      this.firstProvider = firstProvider;
      this.thirdProvider = thirdProvider;
      this.secondProvider = secondProvider;
      this.seventhProvider = seventhProvider;
      this.eighthProvider = eighthProvider;
      this.tenthProvider = tenthProvider;
      this.fourthProvider = fourthProvider;
      this.sixthProvider = sixthProvider;
      this.ninthProvider = ninthProvider;
      this.fifthProvider = fifthProvider;
   }

   /**
    * This is the kind 4 constructor. Its instances reach buildWithViewGroup through the default
    * branch of g().
    */
   public AdObjectFactory(TD secondProvider, Sh firstProvider, Oo thirdProvider, Vi fifthProvider, pg sixthProvider, ih ninthProvider, Qg seventhProvider, RD eighthProvider, RD tenthProvider, RD fourthProvider) {
      this.kind = 4;
      this.secondProvider = secondProvider;
      this.firstProvider = firstProvider;
      this.thirdProvider = thirdProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
      this.ninthProvider = ninthProvider;
      this.seventhProvider = seventhProvider;
      this.eighthProvider = eighthProvider;
      this.tenthProvider = tenthProvider;
      this.fourthProvider = fourthProvider;
   }

   /**
    * This is the kind 1 constructor. The casts in buildWithView are written against exactly these
    * Fh, Wg, Hj and Pp parameter types.
    */
   public AdObjectFactory(Fh firstProvider, RD secondProvider, Wg thirdProvider, Wg fourthProvider, Wg fifthProvider, Wg sixthProvider, Hj seventhProvider, RD eighthProvider, Pp ninthProvider, RD tenthProvider) {
      this.kind = 1;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
      this.seventhProvider = seventhProvider;
      this.eighthProvider = eighthProvider;
      this.ninthProvider = ninthProvider;
      this.tenthProvider = tenthProvider;
   }

   /**
    * This is the kind 2 constructor, feeding sk. Its three tk arguments each supply one value
    * through their b field.
    */
   public AdObjectFactory(tk firstProvider, tk thirdProvider, tk fifthProvider, RD secondProvider, RD seventhProvider, RD eighthProvider, RD tenthProvider, th sixthProvider, Jf fourthProvider, Vh ninthProvider) {
      this.kind = 2;
      this.firstProvider = firstProvider;
      this.thirdProvider = thirdProvider;
      this.fifthProvider = fifthProvider;
      this.secondProvider = secondProvider;
      this.seventhProvider = seventhProvider;
      this.eighthProvider = eighthProvider;
      this.tenthProvider = tenthProvider;
      this.sixthProvider = sixthProvider;
      this.fourthProvider = fourthProvider;
      this.ninthProvider = ninthProvider;
   }

   /**
    * This is the kind 3 constructor, where every argument is an RD. g() reads them in an order
    * unrelated to this parameter order.
    */
   public AdObjectFactory(RD secondProvider, RD seventhProvider, RD eighthProvider, RD tenthProvider, RD fourthProvider, RD fifthProvider, RD firstProvider, RD thirdProvider, RD sixthProvider, RD ninthProvider) {
      this.kind = 3;
      this.secondProvider = secondProvider;
      this.seventhProvider = seventhProvider;
      this.eighthProvider = eighthProvider;
      this.tenthProvider = tenthProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.firstProvider = firstProvider;
      this.thirdProvider = thirdProvider;
      this.sixthProvider = sixthProvider;
      this.ninthProvider = ninthProvider;
   }

   /**
    * Only the context, mj and executor come from provider g() calls. The cr, View, ff, kh and ck
    * values are read from fields of nested objects, and the Pp provider is wrapped rather than
    * read.
    */
   public final Tg buildWithView() {
      AdComponent component = ((Fh)this.firstProvider).a();
      Context context = (Context)this.secondProvider.g();
      // Four Wg providers each give one field of their b object: p here, then o, q and n. Only the
      // cr and View values, plus the Hj's ck, go through Ll.z.
      cr crValue = (cr)((Wg)this.thirdProvider).b.p;
      Ll.z(crValue);
      View view = (View)((Wg)this.fourthProvider).b.o;
      Ll.z(view);
      ff ffValue = (ff)((Wg)this.fifthProvider).b.q;
      kh khValue = (kh)((Wg)this.sixthProvider).b.n;
      ck ckValue = (ck)((Hj)this.seventhProvider).a.n;
      Ll.z(ckValue);
      mj mjValue = (mj)this.eighthProvider.g();
      // The Pp is not called here. A new Qf wrapping it with the tag 2 is passed to RD.a, and the
      // resulting PD goes to Tg unchanged.
      PD lazyValue = RD.a(new Qf((Pp)this.ninthProvider, 2));
      Executor executor = (Executor)this.tenthProvider.g();
      return new Tg(component, context, crValue, view, ffValue, khValue, ckValue, mjValue, lazyValue, executor);
   }

   @Override
   public final Object g() {
      Object result;
      // For example, an instance made with the all-RD constructor has kind 3 and returns a Yk. An
      // instance from the Sh constructor has kind 4 and falls to default.
      switch(this.kind) {
      case 0:
         Rf rf = (Rf)((TD)this.firstProvider).a;
         Context context = ((Ff)this.thirdProvider).a();
         X4 x4 = (X4)this.secondProvider.g();
         tr trValue = (tr)this.seventhProvider.g();
         // Zd.a is a static value shared by all instances, not one of the ten providers.
         Yd yd = Zd.a;
         Ll.z(yd);
         ScheduledExecutorService scheduler = (ScheduledExecutorService)this.eighthProvider.g();
         Il il = (Il)this.tenthProvider.g();
         ps psValue = (ps)this.fourthProvider.g();
         ClientInfo clientInfo = ((Jf)this.sixthProvider).a();
         // The X7's b value is fetched on each call and wrapped in a new W7. This is separate from
         // the scheduler taken from eighthProvider just above.
         ScheduledExecutorService wrappedScheduler = (ScheduledExecutorService)((X7)this.ninthProvider).b.g();
         W7 w7 = new W7(wrappedScheduler);
         lr lrValue = (lr)this.fifthProvider.g();
         result = new AdController(rf, context, x4, trValue, yd, scheduler, il, psValue, clientInfo, w7, lrValue);
         break;
      case 1:
         result = this.buildWithView();
         break;
      case 2:
         // The three tk providers give p, o and n from their b objects, and the th, Jf and Vh
         // providers give their values through a(). The RD providers are read with g().
         ab abValue = (ab)((tk)this.firstProvider).b.p;
         bb bbValue = (bb)((tk)this.thirdProvider).b.o;
         db dbValue = (db)((tk)this.fifthProvider).b.n;
         ji jiValue = (ji)this.secondProvider.g();
         Yh yhValue = (Yh)this.seventhProvider.g();
         kj kjValue = (kj)this.eighthProvider.g();
         Context appContext = (Context)this.tenthProvider.g();
         br brValue = ((th)this.sixthProvider).a();
         ClientInfo info = ((Jf)this.fourthProvider).a();
         kr krValue = ((Vh)this.ninthProvider).a();
         result = new sk(abValue, bbValue, dbValue, jiValue, yhValue, kjValue, appContext, brValue, info, krValue);
         break;
      case 3:
         // Every field is an RD in this kind, so all ten inputs come from g() calls. Each result
         // is cast to the type the Yk constructor takes at that position.
         Yh yhSource = (Yh)this.secondProvider.g();
         ni niValue = (ni)this.seventhProvider.g();
         ui uiValue = (ui)this.eighthProvider.g();
         xi xiValue = (xi)this.tenthProvider.g();
         Ki kiValue = (Ki)this.fourthProvider.g();
         kj kjSource = (kj)this.fifthProvider.g();
         Fl flValue = (Fl)this.firstProvider.g();
         ps psSource = (ps)this.thirdProvider.g();
         tn tnValue = (tn)this.sixthProvider.g();
         ug ugValue = (ug)this.ninthProvider.g();
         result = new Yk(yhSource, niValue, uiValue, xiValue, kiValue, kjSource, flValue, psSource, tnValue, ugValue);
         break;
      default:
         result = this.buildWithViewGroup();
      }

      return result;
   }

   /**
    * Rf, Li, vo and Kn come from provider g() calls, and Qh comes from a() on the Sh's b object.
    * The rest are fields of the Oo, Vi, pg, ih and Qg providers; the ViewGroup is the Qg's a.n
    * field.
    */
   public final so buildWithViewGroup() {
      Rf rf = (Rf)this.secondProvider.g();
      Qh qh = ((Sh)this.firstProvider).b.a();
      No no = ((Oo)this.thirdProvider).b;
      Ui uiPart = ((Vi)this.fifthProvider).b;
      Fj fj = (Fj)((pg)this.sixthProvider).b;
      Ai ai = (Ai)((ih)this.ninthProvider).a.n_3;
      ViewGroup container = (ViewGroup)((Qg)this.seventhProvider).a.n;
      Li li = (Li)this.eighthProvider.g();
      vo voValue = (vo)this.tenthProvider.g();
      Kn kn = (Kn)this.fourthProvider.g();
      return new so(rf, qh, no, uiPart, fj, ai, container, li, voValue, kn);
   }
}
