package com.valdedex.moode.activity;

public final class AdCallbackStub extends com.google.android.gms.ads.j.a {
   AdCallbackStub() {
   }

   @Override
   public void a() {
      super.a();
   }
}
