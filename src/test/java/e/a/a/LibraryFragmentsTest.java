/*
 * Checks two classes only by their behaviour. c_2.a wraps an instance, and get returns that same
 * object, while null fails with NullPointerException "instance cannot be null". A b_2 whose
 * experimentId_ is set keeps that value after toByteArray and parsing back through
 * DEFAULT_INSTANCE's parser.
 */
package e.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import d.b.c_2;

import org.junit.Test;

public class LibraryFragmentsTest {

    @Test
    public void instanceFactoryHandsBackItsInstanceAndRefusesNull() {
        Object instance = new Object();
        assertSame(instance, c_2.a(instance).get());
        try {
            c_2.a(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("instance cannot be null", e.getMessage());
        }
    }

    @Test
    public void experimentMessageRoundTripsThroughBytes() throws Exception {
        b_2 message = new b_2();
        message.experimentId_ = "exp-42";

        b_2 parsed = b_2.DEFAULT_INSTANCE.getParserForType().parseFrom(message.toByteArray());

        assertEquals("exp-42", parsed.experimentId_);
    }
}
