package ru.alneria.sdk

/**
 * Трансформация канала [this] c помощью функции [transform] типа `(T) -> R`.
 */
public fun <T, R> Channel<T>.map(transform: (T) -> R): Channel<R> {
    // The result is a wrapper, and transform runs for every value delivered.
    return MappingChannel(this, transform)
}

/**
 * This overload keeps the result stateful.
 */
public fun <T, R> StatefulChannel<T>.map(transform: (T) -> R): StatefulChannel<R> {
    return MappingStatefulChannel(this, transform)
}

/**
 * Трансформация двух каналов [source1], [source2] c помощью функции [transform] типа `(T1, T2) -> R`.
 */
public fun <T1, T2, R> mapChannels(
    source1: StatefulChannel<T1>,
    source2: StatefulChannel<T2>,
    transform: (T1, T2) -> R,
): StatefulChannel<R> {
    // The result changes whenever either source changes.
    return MappingStatefulChannel2(source1, source2, transform)
}
