// Stand-in for Forge 47's event bus (see README.md): hands each posted event to the static
// @SubscribeEvent methods, of the classes registered, that take its type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public interface IEventBus {
    void register(Object target);

    boolean post(Event event);

    static IEventBus create() {
        List<Method> handlers = new ArrayList<>();
        return new IEventBus() {
            @Override
            public void register(Object target) {
                // Only a Class target works here; Forge also takes an object and registers its
                // instance handlers.
                for (Method method : ((Class<?>) target).getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                        handlers.add(method);
                    }
                }
            }

            @Override
            public boolean post(Event event) {
                for (Method handler : handlers) {
                    if (handler.getParameterTypes()[0].isInstance(event)) {
                        try {
                            handler.invoke(null, event);
                        } catch (InvocationTargetException e) {
                            throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                // Always false here; Forge returns whether the event was cancelled.
                return false;
            }
        };
    }
}
