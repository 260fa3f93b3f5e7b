#!/bin/bash
# Stand-in for the controller's start script, which lives in the home folder on a robot.
# It says that it ran, on its output and in urcontrol.log beside it.
echo "urcontrol started" | tee -a "$(dirname "$0")/urcontrol.log"
