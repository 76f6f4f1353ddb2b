/*
 * Holds a request's state for observers: loading() carries nothing, success() carries the raw Gson
 * JsonElement and error() carries the Throwable. Unlike the response models, status, data and
 * error here are readable properties.
 */
package com.app.moneyscratch.networkModule

import com.app.moneyscratch.utils.Status
import com.google.gson.JsonElement

class ApiResponse(val status:Status,val data: JsonElement?,val error:Throwable?) {
            companion object{
        fun loading():ApiResponse{
            return ApiResponse(Status.LOADING,null,null)
        }

        fun success(data:JsonElement):ApiResponse{
            return ApiResponse(Status.SUCCESS,data,null)
        }

        fun error(error:Throwable):ApiResponse{
            return ApiResponse(Status.ERROR,null,error)
        }
    }
}
