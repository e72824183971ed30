/*
 * Wraps Success data, an Error throwable or Loading; mapSuccess transforms only Success, and
 * returns Error and Loading as they are, since they are Result<Nothing>.
 */
package com.alsario.phone.domain.model

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    
    data class Error(val exception: Throwable) : Result<Nothing>()
    
    object Loading : Result<Nothing>()
    
    fun <R> mapSuccess(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(data))
        is Error -> this
        is Loading -> this
    }
}
