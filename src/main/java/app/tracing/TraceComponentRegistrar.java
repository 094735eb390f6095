/*
 * Rewraps a registrar's components so that creating each named one is bracketed by
 * ComponentTrace.begin and end. processRegistrar builds a new list in the registrar's order,
 * swapping in a tracing factory for named components and passing unnamed ones through unchanged.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TraceComponentRegistrar implements ComponentRegistrarProcessor {

    private static Object traceComponent(String name, Component component, ComponentContainer container) {
        // The finally block ends the trace even when the factory throws, so begin and end stay
        // paired.
        try {
            ComponentTrace.begin(name);
            return component.getFactory().create(container);
        } finally {
            ComponentTrace.end();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> traced = new ArrayList<>();
        for (Component<?> c : registrar.getComponents()) {
            String name = c.getName();
            if (name != null) {
                // named components get a factory that traces their creation
                Component original = c;
                c = original.withFactory((container) -> traceComponent(name, original, container));
            }
            traced.add(c);
        }
        return traced;
    }
}
