package jsonencoder;

import java.util.HashMap;
import java.util.Map;

import encoder.RegistryInterface;

/**
 * Keeps the converter registered for each type; a later registration replaces an earlier one.
 */
public final class RegistryBuilder implements RegistryInterface {
    public final Map<Class, Object> converters = new HashMap<>();

    @Override
    public void register(Class type, Object converter) {
        converters.put(type, converter);
    }
}
