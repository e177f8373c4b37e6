package net.brabedor.tyvix.data
