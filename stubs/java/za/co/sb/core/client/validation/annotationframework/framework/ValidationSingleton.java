// Stand-in for the bank framework's annotation validator: it runs the rules annotated on an object's getters.
package za.co.sb.core.client.validation.annotationframework.framework;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import za.co.sb.framework.validation.annotationframework.annotation.NotEmpty;
import za.co.sb.framework.validation.annotationframework.annotation.Valid;
import za.co.sb.framework.validation.annotationframework.framework.InvalidValue;

public class ValidationSingleton {
    private static final ValidationSingleton INSTANCE = new ValidationSingleton();

    public static ValidationSingleton getInstance() {
        return INSTANCE;
    }

    /**
     * The values that break a rule, getters in name order: a @NotEmpty getter whose value is null or blank,
     * and those of the object a @Valid getter returns. The property name is the getters' path from the
     * object, e.g. contactDetail.contactAddress.townName.
     */
    public List<InvalidValue> validateObject(Object object) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        validate(object, "", invalidValues);
        return invalidValues;
    }

    private void validate(Object object, String path, List<InvalidValue> invalidValues) {
        Method[] getters = object.getClass().getMethods();
        Arrays.sort(getters, Comparator.comparing(Method::getName));
        for (Method getter : getters) {
            NotEmpty notEmpty = getter.getAnnotation(NotEmpty.class);
            Valid valid = getter.getAnnotation(Valid.class);
            if (notEmpty == null && valid == null) {
                continue;
            }
            Object value = call(object, getter.getName());
            String property = path + Character.toLowerCase(getter.getName().charAt(3)) + getter.getName().substring(4);
            if (notEmpty != null && (value == null || value.toString().trim().isEmpty())) {
                Object[] params = new Object[notEmpty.msgParams().length];
                for (int i = 0; i < params.length; i++) {
                    String name = notEmpty.msgParams()[i];
                    params[i] = call(object, "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
                }
                invalidValues.add(new InvalidValue(property, notEmpty.msgKey(), params));
            }
            if (valid != null && value != null) {
                validate(value, property + ".", invalidValues);
            }
        }
    }

    private static Object call(Object object, String getterName) {
        try {
            return object.getClass().getMethod(getterName).invoke(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot validate " + getterName, e);
        }
    }
}
