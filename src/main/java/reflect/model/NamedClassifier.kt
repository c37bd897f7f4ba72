/*
 * Classifier that is also an annotated declaration with an optional descriptor.
 */
package reflect.model

public interface NamedClassifier<T> : Classifier, AnnotatedElement, Declaration {
    public val descriptor: String?
}
