/*
 * Checks that the tracing registrar hands back every component of a registrar, in order. The
 * factory of each named component is wrapped so that creating it opens a trace section under the
 * component's name and closes it again, even when the factory throws. A component without a name
 * is returned as the very same object.
 */
package app.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TraceComponentRegistrarTest {

    @Test
    public void namedComponentsAreCreatedInsideTheirTraceSectionAndNamelessOnesStayAsTheyWere() {
        final StringBuilder instance = new StringBuilder("created");
        Component<CharSequence> named = Component.builder(CharSequence.class).name("named-component")
                .factory(container -> instance).build();
        Component<Runnable> failing = Component.builder(Runnable.class).name("failing-component")
                .factory(container -> {
                    throw new IllegalStateException("no instance");
                }).build();
        Component<Number> nameless = Component.builder(Number.class).factory(container -> 7).build();
        ComponentRegistrar registrar = () -> Arrays.asList(named, failing, nameless);

        List<Component<?>> traced = new TraceComponentRegistrar().processRegistrar(registrar);

        assertEquals(3, traced.size());
        assertSame(instance, traced.get(0).getFactory().create(null));
        // ShadowTrace keeps each closed section among its previous sections, so the name there
        // shows the factory ran inside it.
        assertTrue(ShadowTrace.getPreviousSections().contains("named-component"));
        try {
            traced.get(1).getFactory().create(null);
            fail();
        } catch (IllegalStateException expected) {
            // the section is closed all the same
        }
        assertTrue(ShadowTrace.getPreviousSections().contains("failing-component"));
        // No section is left open after the failing factory, so the section was also ended on the
        // exception path.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertSame(nameless, traced.get(2));
    }
}
