/* Stand-in for the native library "game" (the game and the Cocos2d-x engine in C++, not in this
   source): an empty shared library, so that System.loadLibrary("game") succeeds. */
