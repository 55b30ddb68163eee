// Stand-in for the offersrings app wall's look: its builder takes the styling calls that
// ArbowActivity makes, which the plain wall of the stand-in has no use for.
package com.orsdk.offersrings.appwall;

public class b {

    public static class a {

        public a a(int value) {
            return this;
        }

        public a b(int value) {
            return this;
        }

        public a c(int value) {
            return this;
        }

        public a d(int value) {
            return this;
        }

        public a e(int value) {
            return this;
        }

        public a a(String backgroundColor) {
            return this;
        }

        public a a(String color, String pressedColor) {
            return this;
        }

        public a b(String color, String pressedColor) {
            return this;
        }

        public a b(String color) {
            return this;
        }

        public a c(String color) {
            return this;
        }

        public b a() {
            return new b();
        }
    }
}
