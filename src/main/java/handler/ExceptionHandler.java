package handler;

import java.lang.reflect.InvocationTargetException;

import context.ExecutionContext;

public interface ExceptionHandler {
    void handleException(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
