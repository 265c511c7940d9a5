package d.a.a.di;

import android.content.Context;

import app.login.UserRepository;

/**
 * Stateless factory for UserRepository. The second argument must be non-null but is never read.
 */
public final class ContextFactory extends p.u.c.i_2 implements p.u.b.p_2 {
   public static final ContextFactory INSTANCE;

   public ContextFactory() {
      super(2);
   }

   @Override
   public Object a(Object receiver, Object prop) {
      s.a.c.m.a_2 $receiver = (s.a.c.m.a_2)receiver;
      s.a.c.j.a_2 it = (s.a.c.j.a_2)prop;
      if ($receiver == null) {
         p.u.c.h.a("$receiver");
         throw null;
      } else if (it == null) {
         p.u.c.h.a("it");
         throw null;
      } else {
         // The Context is resolved on every call, and each call builds a new UserRepository.
         return new UserRepository((Context)$receiver.a(p.u.c.o_2.a(Context.class), null, null));
      }
   }

   static {
      ContextFactory instance = new ContextFactory();
      INSTANCE = instance;
   }
}
