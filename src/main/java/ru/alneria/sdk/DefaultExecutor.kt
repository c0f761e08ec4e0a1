package ru.alneria.sdk

import java.util.concurrent.Executor

/**
 * Исполнитель по умолчанию.
 */
internal lateinit var defaultExecutor: Executor
