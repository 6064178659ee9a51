package f6;

import com.google.firebase.encoders.EncodingException;

import d6.a_2;
import d6.c_2;
import d6.f_2;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class d_2 implements e6.b_2<d_2> {

    private final Map<Class<?>, c_2<?>> a = new HashMap<>();
    private final Map<Class<?>, d6.e_2<?>> b = new HashMap<>();
    private static final c_2<Object> e = (o, objectEncoderContext) -> l(o, objectEncoderContext);

    private c_2<Object> c = e;

    private static final d6.e_2<String> f = (value, valueEncoderContext) -> m(value, valueEncoderContext);
    private static final d6.e_2<Boolean> g = (value, valueEncoderContext) -> n(value, valueEncoderContext);
    private static final b_2 h = new b_2();

    private boolean d = false;

    public d_2() {
        p(String.class, f);
        p(Boolean.class, g);
        p(Date.class, h);
    }


    private static void l(Object o, d6.d_2 objectEncoderContext) {
        // EncodingException is unchecked, so it is not caught by the IOException handler in b()
        // and reaches the caller. getCanonicalName() returns null for anonymous and local classes,
        // so the message then names null.
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }

    @Override
    public <T> d_2 a(Class<T> clazz,
                     c_2<? super T> objectEncoder) {
        // Registering here also removes any value encoder for the same type, so a type has at most
        // one encoder and the latest call wins. Registering String, Boolean or Date here replaces
        // the built-in encoder set in the constructor.
        a.put(clazz, objectEncoder);
        b.remove(clazz);
        return this;
    }

    public <T> d_2 p(Class<T> clazz,
                     d6.e_2<? super T> valueEncoder) {
        // This mirrors a(): it drops any object encoder for the same type.
        b.put(clazz, valueEncoder);
        a.remove(clazz);
        return this;
    }

    private static void m(String obj, f_2 valueEncoderContext) throws IOException {
        valueEncoderContext.f(obj);
    }

    private static void n(Boolean obj, f_2 valueEncoderContext) throws IOException {
        valueEncoderContext.g(obj);
    }

    public a_2 i() {
        return new a_2() {
            @Override
            public void a(Object value, Writer out) throws IOException {
                // A new writer is made for every call. It reads c and d each time, so a k() call
                // made after i() still affects later encodes.
                e_2 jsonWriter =
                        new e_2(out, d_2.this.a, d_2.this.b, d_2.this.c, d_2.this.d);
                jsonWriter.k(value, false);
                jsonWriter.t();
            }

            @Override
            public String b(Object value) {
                StringWriter writer = new StringWriter();
                // An IOException ends encoding early, and the text written before it is still
                // returned.
                try {
                    a(value, writer);
                } catch (IOException ignored) {
                }
                return writer.toString();
            }
        };
    }

    public d_2 j(e6.a_2 configurator) {
        configurator.a(this);
        return this;
    }

    public d_2 k(boolean ignoreNullValues) {
        this.d = ignoreNullValues;
        return this;
    }

    // Writes dates as ISO-8601 text in UTC.
    private static final class b_2 implements d6.e_2 {
        private static final DateFormat a;

        static {
            // Locale.US keeps the digits ASCII whatever the device locale is. 'Z' is a literal, so
            // it is correct only because the zone is set to UTC below. For example, epoch 0
            // formats as 1970-01-01T00:00:00.000Z.
            a = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            a.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void a(Object obj, Object valueEncoderContext) throws IOException {
            a((Date) obj, (f_2) valueEncoderContext);
        }

        public void a(Date date, f_2 valueEncoderContext) throws IOException {
            valueEncoderContext.f(a.format(date));
        }
    }
}
