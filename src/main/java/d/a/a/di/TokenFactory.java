package d.a.a.di;

import app.viewmodel.TransactionDetailsViewModel;

/**
 * Stateless factory for TransactionDetailsViewModel, shared through INSTANCE.
 */
public final class TokenFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final TokenFactory INSTANCE;

   public TokenFactory() {
      super(2);
   }

   @Override
   public Object a(Object receiver, Object parameters) {
      s.a.c.m.a_2 $receiver = (s.a.c.m.a_2)receiver;
      s.a.c.j.a_2 parameter = (s.a.c.j.a_2)parameters;
      if ($receiver == null) {
         p.u.c.h.a("$receiver");
         throw null;
      } else if (parameter == null) {
         p.u.c.h.a("<name for destructuring parameter 0>");
         throw null;
      } else {
         // Any value that is not a String throws ClassCastException here.
         String value = (String)parameter.a();
         return new TransactionDetailsViewModel(value);
      }
   }

   static {
      TokenFactory instance = new TokenFactory();
      INSTANCE = instance;
   }
}
