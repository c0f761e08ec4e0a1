/*
 * Abstract suspend operation from Params to Type; nested None has no members.
 */
package com.quatedor.mt.client.usecase

abstract class UseCase<out Type, in Params> {
    abstract suspend fun run(params: Params): Type

    class None
}
