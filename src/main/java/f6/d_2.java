/*
 * Collects per-type encoders for the Firebase encoders API and hands them to a DataEncoder. The
 * constructor registers value encoders for String and Boolean, which add the value unchanged, and
 * for Date, which adds UTC ISO-8601 text. The two registerEncoder overloads keep each class in
 * either map a or map b but not both. i() returns an encoder that, on every call, passes the live
 * maps, the fallback c and the flag d to a new e_2. Registrations or k() calls made after i()
 * therefore still affect later encodes.
 */
package f6;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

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

public final class d_2 implements EncoderConfig<d_2> {

    /**
     * Object encoders keyed by exact class. A class is present here or in b, never in both.
     */
    private final Map<Class<?>, ObjectEncoder<?>> a = new HashMap<>();
    private final Map<Class<?>, ValueEncoder<?>> b = new HashMap<>();
    private static final ObjectEncoder<Object> e = (o, objectEncoderContext) -> l(o, objectEncoderContext);

    /**
     * Starts as e, the encoder that throws EncodingException, and is passed to every e_2. No
     * method shown here reassigns it.
     */
    private ObjectEncoder<Object> c = e;

    private static final ValueEncoder<String> f = (value, valueEncoderContext) -> m(value, valueEncoderContext);
    private static final ValueEncoder<Boolean> g = (value, valueEncoderContext) -> n(value, valueEncoderContext);
    private static final b_2 h = new b_2();

    /**
     * Set only through k() and passed to each e_2.
     */
    private boolean d = false;

    public d_2() {
        registerEncoder(String.class, f);
        registerEncoder(Boolean.class, g);
        registerEncoder(Date.class, h);
    }


    private static void l(Object o, ObjectEncoderContext objectEncoderContext) {
        // EncodingException is unchecked, so it is not caught by the IOException handler in
        // encode(Object) and reaches the caller. getCanonicalName() returns null for anonymous and
        // local classes, so the message then names null.
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }

    @Override
    public <T> d_2 registerEncoder(Class<T> clazz,
                     ObjectEncoder<? super T> objectEncoder) {
        a.put(clazz, objectEncoder);
        // Removing the class from b keeps each class with one encoder kind, so the last
        // registration wins. For example, registering an ObjectEncoder for String replaces the
        // default String value encoder.
        b.remove(clazz);
        return this;
    }

    public <T> d_2 registerEncoder(Class<T> clazz,
                     ValueEncoder<? super T> valueEncoder) {
        // This mirrors the ObjectEncoder overload: it drops any object encoder for the same type.
        b.put(clazz, valueEncoder);
        a.remove(clazz);
        return this;
    }

    private static void m(String obj, ValueEncoderContext valueEncoderContext) throws IOException {
        valueEncoderContext.add(obj);
    }

    private static void n(Boolean obj, ValueEncoderContext valueEncoderContext) throws IOException {
        valueEncoderContext.add(obj);
    }

    public DataEncoder i() {
        return new DataEncoder() {
            @Override
            public void encode(Object value, Writer out) throws IOException {
                // Reads the fields at call time rather than copying them when i() ran. A new e_2
                // is created per encode, then k(value, false) and t() are called on it in that
                // order.
                e_2 jsonWriter =
                        new e_2(out, d_2.this.a, d_2.this.b, d_2.this.c, d_2.this.d);
                jsonWriter.k(value, false);
                jsonWriter.t();
            }

            @Override
            public String encode(Object value) {
                StringWriter writer = new StringWriter();
                try {
                    // A StringWriter never fails on write, so an IOException here can only come
                    // from an encoder. In that case, whatever was written before the failure is
                    // returned.
                    encode(value, writer);
                } catch (IOException ignored) {
                }
                return writer.toString();
            }
        };
    }

    public d_2 j(Configurator configurator) {
        // Lets a Configurator call registerEncoder on this instance, then returns this for
        // chaining.
        configurator.configure(this);
        return this;
    }

    public d_2 k(boolean ignoreNullValues) {
        this.d = ignoreNullValues;
        return this;
    }

    // Writes dates as ISO-8601 text in UTC.
    private static final class b_2 implements ValueEncoder {
        private static final DateFormat a;

        static {
            // The trailing 'Z' is literal text, which is correct only because the next line fixes
            // the zone to UTC. For example, the Date at epoch millisecond 0 formats as
            // 1970-01-01T00:00:00.000Z.
            a = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            a.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object obj, Object valueEncoderContext) throws IOException {
            a((Date) obj, (ValueEncoderContext) valueEncoderContext);
        }

        public void a(Date date, ValueEncoderContext valueEncoderContext) throws IOException {
            valueEncoderContext.add(a.format(date));
        }
    }
}
