package com.elbetia.app

import androidx.activity.ComponentActivity

/** The block screen. Its own issue writes it; until then only the class the services start is here. */
class BlockActivity : ComponentActivity()
