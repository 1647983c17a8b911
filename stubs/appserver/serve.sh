#!/bin/sh
# Stand-in for the app-list server (not to be had here): serves apps.json, the sample app list, and
# its icons from this folder (or from the folder given second) on 127.0.0.1, port 8765 unless given.
# The app reads the list from the url in the string resource applist_url.
here=$(cd "$(dirname "$0")" && pwd)
exec python3 -m http.server "${1:-8765}" --bind 127.0.0.1 --directory "${2:-$here}"
