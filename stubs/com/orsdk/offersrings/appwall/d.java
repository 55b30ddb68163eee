// Stand-in for the offersrings app wall's listener: a() ready, a(Throwable) error, a(String) an
// offer clicked, b(String) an offer opened, b() the wall closed.
package com.orsdk.offersrings.appwall;

public interface d {
    void a();

    void a(Throwable throwable);

    void a(String offer);

    void b(String offer);

    void b();
}
