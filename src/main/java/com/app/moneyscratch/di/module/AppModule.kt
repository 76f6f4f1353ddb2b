package com.app.moneyscratch.di.module

import android.app.Application
import dagger.Module

/**
 * Holds the application for the graph; no binding of the component reads it yet.
 */
@Module
class AppModule(val application: Application)
