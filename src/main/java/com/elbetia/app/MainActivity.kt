package com.elbetia.app

import androidx.activity.ComponentActivity

/** The app's start screen; the notices open it with open_home or open_stats. */
class MainActivity : ComponentActivity()
