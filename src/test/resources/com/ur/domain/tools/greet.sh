echo "hello from $(basename "$BASH")"
