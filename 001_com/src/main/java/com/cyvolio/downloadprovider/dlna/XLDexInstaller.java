package com.cyvolio.downloadprovider.dlna;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds dex jars to a running class loader: their dex elements are made by the loader's own path
 * list (dalvik.system.DexPathList) and appended to its dexElements, so their classes load through
 * the app's class loader.
 */
final class XLDexInstaller {

    private XLDexInstaller() {
    }

    static void installSecondaryDexes(ClassLoader loader, File optimizedDirectory, List<File> files)
            throws IllegalAccessException, NoSuchMethodException, NoSuchFieldException, InvocationTargetException,
            IOException {
        if (files.isEmpty()) {
            return;
        }
        Object pathList = findField(loader, "pathList").get(loader);
        ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
        Method makeElements;
        try {
            makeElements = findMethod(pathList, "makePathElements", List.class, File.class, List.class);
        } catch (NoSuchMethodException e) {
            makeElements = findMethod(pathList, "makeDexElements", ArrayList.class, File.class, ArrayList.class);
        }
        Object[] added = (Object[]) makeElements.invoke(pathList, new ArrayList<File>(files), optimizedDirectory,
                suppressedExceptions);
        Field dexElementsField = findField(pathList, "dexElements");
        Object[] original = (Object[]) dexElementsField.get(pathList);
        Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(),
                original.length + added.length);
        System.arraycopy(original, 0, combined, 0, original.length);
        System.arraycopy(added, 0, combined, original.length, added.length);
        dexElementsField.set(pathList, combined);
        if (!suppressedExceptions.isEmpty()) {
            throw suppressedExceptions.get(0);
        }
    }

    private static Field findField(Object instance, String name) throws NoSuchFieldException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // looked for in the superclass next
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    private static Method findMethod(Object instance, String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // looked for in the superclass next
            }
        }
        throw new NoSuchMethodException("Method " + name + " not found in " + instance.getClass());
    }
}
