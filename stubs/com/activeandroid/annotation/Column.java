// Stand-in for ActiveAndroid's @Column (no registry serves ActiveAndroid): a field stored in a column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    enum ConflictAction {ROLLBACK, ABORT, FAIL, IGNORE, REPLACE}

    String name();

    /** Taken by the id column when a field carries its name: REPLACE lets a save replace that row. */
    ConflictAction onUniqueConflict() default ConflictAction.FAIL;
}
