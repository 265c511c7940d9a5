/*
 * Password masking that shows each character as '*' while keeping the source's length, so the
 * field displays one star per typed character. getTransformation wraps the source in a
 * MaskedSequence, which reads only the length from the source and answers '*' for every index.
 * Subsequences stay masked. A null source or view throws Kotlin's null-check exception.
 */
package app.ui.state;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MaskedPasswordTransformation extends PasswordTransformationMethod {
    @Override // android.text.method.PasswordTransformationMethod, android.text.method.TransformationMethod
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "source");
            throw null;
        } else if (view != null) {
            return new MaskedSequence(charSequence);
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final class MaskedSequence implements CharSequence {
        public final CharSequence mSource;

        public MaskedSequence(CharSequence charSequence) {
            if (charSequence != null) {
                this.mSource = charSequence;
            } else {
                Intrinsics.checkNotNullParameter(charSequence, "mSource");
                throw null;
            }
        }

        @Override // java.lang.CharSequence
        public final int length() {
            return this.mSource.length();
        }

        @Override // java.lang.CharSequence
        public final char charAt(int index) {
            // 42 is the char code of '*'; the same character comes back for every index.
            return (char) 42;
        }

        @Override // java.lang.CharSequence
        public CharSequence subSequence(int start, int end) {
            // Returns masked characters, like charAt.
            return new MaskedSequence(this.mSource.subSequence(start, end));
        }
    }
}
