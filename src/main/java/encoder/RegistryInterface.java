package encoder;

public interface RegistryInterface {
    void register(Class type, Object converter);
}
