// Stand-in for the game's own native library (libgame.so): the mod waits until a library of this
// name is mapped into the process. It holds nothing of the game.
extern "C" int game_version() { return 144; }
